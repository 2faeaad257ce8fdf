/*
 * Adds no fields: it has the same review fields as VSComSample, under another type with its own
 * serialVersionUID.
 */
package co.brimelia.api.response.entry;

/**
 * One comment of a hotel's comment list (HotelCommentDetail): the same comment as a sight's or
 * restaurant's sample (VSComSample).
 */
public class CommentDetail extends VSComSample {
    private static final long serialVersionUID = 1L;
}
