/*
 * Lists a hotel's room types from a price check; each Room reads its price from the first of its
 * sources, so source order decides which price is shown.
 */
package co.brimelia.api.response;

import co.brimelia.api.response.entry.VerifySource;

import java.io.Serializable;
import java.util.List;

/**
 * The room types of a hotel that a price check offers, each with its occupancy and sources.
 */
public class VerifyHotelRoom implements Serializable {

    private List<Room> list;

    public List<Room> getList() {
        return list;
    }

    public void setList(List<Room> list) {
        this.list = list;
    }

    public static class Room implements Serializable {

        private String type;
        private int occ;
        private List<VerifySource> source;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getOcc() {
            return occ;
        }

        public void setOcc(int occ) {
            this.occ = occ;
        }

        public List<VerifySource> getSource() {
            return source;
        }

        public void setSource(List<VerifySource> source) {
            this.source = source;
        }

        public VerifySource getFirstSource() {
            // A null or empty source list gives null, so callers must check before use.
            return source != null && !source.isEmpty() ? source.get(0) : null;
        }

        /**
         * The price of the first source, 0 when there is none.
         */
        public float getPrice() {
            VerifySource first = getFirstSource();
            // A float 0 also comes back when the first source's own price is 0, so 0 alone does
            // not prove that a room has no source.
            return first != null ? first.getPrice() : 0;
        }
    }
}
