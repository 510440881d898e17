/*
 * Sorts GameEntity items in ascending order by category, then level, then game id, for the
 * LayoutGamelistItemAdapter that owns it.
 */
package cn.tellanor.client.adapters;

import cn.tellanor.client.entity.GameEntity;

import java.util.Comparator;

class  LayoutGamelistItemComparator implements Comparator {
    final LayoutGamelistItemAdapter adapter;

    LayoutGamelistItemComparator(LayoutGamelistItemAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareByCategoryLevelId(GameEntity cardList, GameEntity cardList1)
    {
        int i;

        // Each key is compared by subtraction, so a negative result puts the first entity earlier.
        // A later key is consulted only when the earlier keys tie.
        if(cardList.getCategory() != cardList1.getCategory()){
            i = cardList.getCategory() - cardList1.getCategory();
        }
        else{
            if(cardList.getLevel() != cardList1.getLevel()){
                i = cardList.getLevel() - cardList1.getLevel();
            }
            else{
                // For example, two entities that both have category 2 and level 4, with ids 10 and
                // 7, give 3, so the id-7 entity comes first.
                i = cardList.getGame_id() - cardList1.getGame_id();
            }
        }

        return i;
    }
    @Override
    public int compare(Object obj, Object obj1)
    {
        cn.tellanor.client.entity.GameEntity cardList = (cn.tellanor.client.entity.GameEntity)obj;
        cn.tellanor.client.entity.GameEntity cardList1 = (cn.tellanor.client.entity.GameEntity)obj1;
        int i = compareByCategoryLevelId(cardList, cardList1);

        return i;
    }
}
