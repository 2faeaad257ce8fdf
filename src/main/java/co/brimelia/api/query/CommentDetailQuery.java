/*
 * Carries the hotel id, the page number, the page size and an optional filter, all serialized by
 * the API client into the request's query field and sent with the user token.
 */
package co.brimelia.api.query;

import co.brimelia.api.QueryParam;
import co.brimelia.api.annotation.BrimeliaApi;
import co.brimelia.api.annotation.TokenType;

import java.io.Serializable;

/**
 * One page of a hotel's comments, optionally narrowed by source and tag.
 */
@BrimeliaApi(tokenType = TokenType.USER, type = "h004")
public class CommentDetailQuery extends QueryParam {
    private String id;
    private int page;
    /**
     * Primitive, like page, so an unset value goes out as 0.
     */
    private int pageCnt;
    /**
     * fastjson omits null fields by default, so an unset filter sends no filter at all.
     */
    private Filter filter;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageCnt() {
        return pageCnt;
    }

    public void setPageCnt(int pageCnt) {
        this.pageCnt = pageCnt;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /**
     * Either src or tag may stay null, and a null one is left out of the JSON.
     */
    public static class Filter implements Serializable {
        private static final long serialVersionUID = 1L;
        private String src;
        private String tag;

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
