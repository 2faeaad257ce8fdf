package co.brimelia.ui.ordercharglist.a;

/**
 * Holds the data for a section header row; setters return this so they can be chained.
 */
public class SectionTitleItem {
    public String title;
    /**
     * SectionTitleHolder reads values 1, 2 and 3 to pick which of its three marks to show.
     */
    public int type;
    public CharSequence content;
    public String tip;
    /**
     * The tip text is shown only while this is true, so a tip set without it stays hidden.
     */
    public boolean tipVisible = false;

    public SectionTitleItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public SectionTitleItem setType(int type) {
        this.type = type;
        return this;
    }

    public SectionTitleItem setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public SectionTitleItem setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public SectionTitleItem setTipVisible(boolean visible) {
        this.tipVisible = visible;
        return this;
    }
}
