/*
 * A named set of key indices that can be sent through a Parcel and tested against the keys
 * currently held down. Matching ignores order, but the key count must be equal. Equality accepts
 * the same id or an identical ordered key list. The hash comes only from the key list and is
 * cached once it has been computed.
 */
package com.yunos.tv.exdeviceservice.keyboard;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 *	组合键类，包含了组合键所包含的按键代码以及组合键的标识
 *
 */
public class CombKey implements Parcelable {
    private List<Integer> keyList = new ArrayList<Integer>();
    private String id;
    private volatile int hashCache = 0;

    CombKey(Parcel in) {
        readFromParcel(in);
    }

    public String getId() {
        return id;
    }

    /**
     * readList appends to the current keyList, and the list is read before the id to mirror
     * writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        in.readList(keyList, ArrayList.class.getClassLoader());
        id = in.readString();
    }

    /**
     * Returns true only when keyStatesCount equals the number of keys and each key appears among
     * the first keyStatesCount entries of keyStates. Example: a keyList of [7, 3] with keyStates
     * [3, 7] and a count of 2 matches; a count of 1 or 3 does not. A null array or a zero count
     * gives false.
     */
    public boolean matchesAllKeys(int[] keyStates, int keyStatesCount) {
        boolean result = false;

        if (keyStates != null
                && keyStatesCount > 0
                && keyStates.length >= keyStatesCount) {

            final int size = keyList.size();
            if (size == keyStatesCount) {
                for (int i = 0; i < size; ++i) {
                    int keyId = keyList.get(i);
                    int index = 0;
                    while (index < size) {
                        if (keyStates[index] == keyId) {
                            break;
                        }
                        ++index;
                    }
                    if (index >= size) {
                        return false;
                    }
                }

                result = true;
            }
        }

        return result;
    }

    public static final Parcelable.Creator<CombKey> CREATOR = new CombKeyCreator();

    public List<Integer> getKeyList() {
        return keyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Two combinations are equal when their ids match. With different ids, they are equal only if
     * both key lists are non-empty, the same length and element-wise equal in the same order.
     */
    @Override
    public boolean equals(Object anObject) {
        boolean result = false;
        if (anObject != null
            && anObject instanceof CombKey) {
            if (anObject == this){
                result = true;
            } else {
                CombKey aCombKey = (CombKey) anObject;
                if (!id.equals(aCombKey.getId())) {
                    List<Integer> list2 = aCombKey.getKeyList();
                    if (list2 != null) {
                        int size = list2.size();
                        if (size > 0) {
                            if (keyList.size() == size) {
                                int i = 0;
                                while (i < size) {
                                    if (keyList.get(i) == null ? list2.get(i) != null : !keyList.get(i).equals(list2.get(i))) {
                                        break;
                                    }
                                    ++i;
                                }
                                if (i >= size) {
                                    result = true;
                                }
                            }
                        }
                    }
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * (h << 5) - h is h * 31, applied over the keys starting from 17. Example: keys [1, 2] give
     * 17*31+1 = 528, then 528*31+2 = 16370. A value of 0 in hashCache means "not computed", so a
     * list whose hash works out to 0 is recomputed on every call.
     */
    @Override
    public int hashCode() {
        int h = hashCache;
        if (h == 0) {
            h = 17;
            if (keyList != null) {
                int count = keyList.size();
                for (int i = 0; i < count; ++i) {
                    int key = keyList.get(i);
                    h = (h << 5) - h + key;
                }
            }
            hashCache = h;
        }

        return h;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getClass().getName())
                     .append("@")
                     .append(Integer.toHexString(hashCode()))
                     .append(", mId=")
                     .append(id)
                     .append(", mKeyList:");
        if (keyList != null) {
            int size = keyList.size();
            for (int i = 0; i < size; ++i) {
                // Keys are printed in hexadecimal, each preceded by a space.
                stringBuilder.append(" ").append(Integer.toHexString(keyList.get(i)));
            }
        } else {
            stringBuilder.append("null");
        }
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(keyList);
        dest.writeString(id);
    }
}
