/*
 * Fills two text views, one for good tags and one for bad tags, each with its list turned into a
 * single line by join.
 */
package co.brimelia.ui.hotel.detail.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import co.brimelia.api.response.entry.VSComTag;

import com.brimelia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The good and bad tags over the comment list, each with how often it was named.
 */
public class CommentTagsHolder extends RecyclerView.ViewHolder {
    private final TextView goodText;
    private final TextView badText;

    public CommentTagsHolder(Context context, View itemView) {
        super(itemView);
        goodText = (TextView) itemView.findViewById(R.id.comment_tags_good);
        badText = (TextView) itemView.findViewById(R.id.comment_tags_bad);
    }

    public void bind(List<VSComTag> goods, List<VSComTag> bads) {
        goodText.setText(join(goods));
        badText.setText(join(bads));
    }

    /**
     * Formats each tag as tag(num) and joins them with two spaces, so tags A with 3 and B with 1
     * give "A(3)  B(1)". An empty list gives an empty string, and a null list throws.
     */
    private static String join(List<VSComTag> tags) {
        List<String> parts = new ArrayList<String>();
        for (VSComTag tag : tags) {
            parts.add(tag.getTag() + "(" + tag.getNum() + ")");
        }
        return TextUtils.join("  ", parts);
    }
}
