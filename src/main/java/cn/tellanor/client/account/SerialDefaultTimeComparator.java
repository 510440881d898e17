/*
 * Orders serials by default time in descending order, so refreshSerialList puts the default serial
 * at index 0.
 */
package cn.tellanor.client.account;

import cn.tellanor.client.entity.SavesEntity;

import java.util.Comparator;

class SerialDefaultTimeComparator implements Comparator {
    private final MySavesFragment fragment;

    SerialDefaultTimeComparator(MySavesFragment fragment) {
        this.fragment = fragment;
    }

    public int compareDefaultTime(SavesEntity o1, SavesEntity o2) {
        String time1 = ""+o1.getDefault_time();
        String time2 = ""+o2.getDefault_time();
        // Compares the values as decimal strings with the arguments swapped; for example, o1 at 20
        // and o2 at 15 give "15".compareTo("20") < 0, so 20 sorts first.
        return time2.compareTo(time1);
    }

    @Override
    public int compare(Object o1, Object o2) {
        int res = compareDefaultTime((SavesEntity)o1,(SavesEntity)o2);
        return res;
    }
}
