/*
 * Orders service priorities from highest to lowest for HotelListAdapter's tag list by subtracting
 * the first priority from the second.
 */
package com.brimelia.route.hotel.adapter;

import com.brimelia.route.hotel.entity.newapi.HotelServicePriority;

import java.util.Comparator;

class PriorityComparator implements Comparator<HotelServicePriority> {
    final HotelListAdapter adapter;

    PriorityComparator(HotelListAdapter adapter) {
        this.adapter = adapter;
    }

    public int comparePriority(HotelServicePriority object1, HotelServicePriority object2) {
                // Positive when object2 has the higher priority, so it sorts first. Priorities 3
                // and 7 give 4, which places 7 before 3.
                return object2.getPriority() - object1.getPriority();
            }

            @Override
            public int compare(HotelServicePriority lhs, HotelServicePriority rhs) {
                return comparePriority(lhs, rhs);
            }
        }
