/*
 * Sorts GameEntity items by a computed is_wait flag, with flag 0 before flag 1, using the
 * adapter's mMyuser level.
 */
package cn.tellanor.client.adapters;

import cn.tellanor.client.entity.GameEntity;

import java.util.Comparator;

class  GameListSortB implements Comparator {
    final GameListAdapter adapter;

    GameListSortB(GameListAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareByWait(GameEntity cardList, GameEntity cardList1)
    {
        // Writes is_wait onto both entities as a side effect: 0 when level <= user level and
        // action >= 3, else 1. For example, with user level 5, A at level 3 and action 4 gets 0
        // and B at level 7 gets 1, so the result is -1 and A goes first.
        cardList.setIs_wait(cardList.getLevel() <= adapter.mMyuser.getLevel() && cardList.getAction() >= 3 ? 0 : 1);
        cardList1.setIs_wait(cardList1.getLevel() <= adapter.mMyuser.getLevel() && cardList1.getAction() >= 3 ? 0 : 1);
        int i = cardList.getIs_wait() - cardList1.getIs_wait();
        return i;
    }


    @Override
    public int compare(Object obj, Object obj1)
    {
        cn.tellanor.client.entity.GameEntity cardList = (cn.tellanor.client.entity.GameEntity)obj;
        cn.tellanor.client.entity.GameEntity cardList1 = (cn.tellanor.client.entity.GameEntity)obj1;
        int i = compareByWait(cardList, cardList1);

        return i;
    }
}
