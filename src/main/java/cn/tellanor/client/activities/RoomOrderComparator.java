/*
 * Orders rooms for the room list by free slots, by the region value stored in the activity's
 * failCounts, and by room id. Ids and speeds are compared through their string forms.
 */
package cn.tellanor.client.activities;

import com.tellanor.clientcore.GlsNotify;

import java.util.Comparator;

class RoomOrderComparator implements Comparator {

    final RoomActivity activity;

    RoomOrderComparator(RoomActivity activity) {
        this.activity = activity;
    }

    // Rooms with free slots come first; among those, faster regions first, then by room id.
    @Override
    public int compare(Object first, Object second) {
        int result = 0;
        int firstHasSlots = 0;
        GlsNotify.GlsRoomList.Room firstRoom = (GlsNotify.GlsRoomList.Room)first;
        GlsNotify.GlsRoomList.Room secondRoom = (GlsNotify.GlsRoomList.Room)second;
        int firstSpeed;
        // A region absent from failCounts counts as 0.
        if(this.activity.failCounts.containsKey(firstRoom.s_RoomRegion.s_RegionID)) {
            firstSpeed = (Integer)this.activity.failCounts.get(firstRoom.s_RoomRegion.s_RegionID);
        } else {
            firstSpeed = 0;
        }

        int secondSpeed;
        if(this.activity.failCounts.containsKey(secondRoom.s_RoomRegion.s_RegionID)) {
            secondSpeed = (Integer)this.activity.failCounts.get(secondRoom.s_RoomRegion.s_RegionID);
        } else {
            secondSpeed = 0;
        }

        // A room has free slots when s_MaxUsers minus its current user count is non-zero; this
        // branch handles the case where both rooms have free slots.
        if(firstRoom.s_RoomGame.s_MaxUsers-firstRoom.s_Users.length != 0 && secondRoom.s_RoomGame.s_MaxUsers-secondRoom.s_Users.length != 0) {
            if(firstSpeed == secondSpeed) {
                // Room ids are compared as strings, so room 10 sorts before room 9.
                return (firstRoom.s_RoomID+"").compareTo(secondRoom.s_RoomID+"");
            }

            if(firstSpeed != secondSpeed) {
                // Different values are ordered by comparing their decimal strings, the second
                // room's against the first's.
                return (secondSpeed+"").compareTo(firstSpeed+"");
            }

            if(firstRoom.s_RoomGame.s_GameID == secondRoom.s_RoomGame.s_GameID) {
                result = (firstRoom.s_RoomID+"").compareTo(secondRoom.s_RoomID+"");
            } else {
                result = (firstRoom.s_RoomGame.s_GameID+"").compareTo(secondRoom.s_RoomGame.s_GameID+"");
            }
        } else {
            if(firstRoom.s_RoomGame.s_MaxUsers-firstRoom.s_Users.length != 0) {
                firstHasSlots = 1;
            }

            if(secondRoom.s_RoomGame.s_MaxUsers-secondRoom.s_Users.length != 0) {
                result = 1;
            }

            // Example: first room free and second full gives 0 - 1 = -1, so the first room goes
            // ahead; the reverse gives 1 - 0 = 1; when both are full, the room id strings decide.
            if(firstHasSlots != result) {
                result = result-firstHasSlots;
            } else {
                result = (firstRoom.s_RoomID+"").compareTo(secondRoom.s_RoomID+"");
            }
        }

        return result;
    }
}
