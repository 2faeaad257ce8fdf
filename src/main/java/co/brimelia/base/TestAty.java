/*
 * Activity whose whole content is a MyTagLinearLayout holding ten sample tags of varying length,
 * some repeated, limited to two lines when collapsed.
 */
package co.brimelia.base;

import android.app.Activity;
import android.os.Bundle;

import com.brimelia.widget.MyTagLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class TestAty extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyTagLinearLayout myTagLinearLayout = new MyTagLinearLayout(this);
        // The collapse limit is set before the tags, so the layout already knows it when the tags
        // arrive.
        myTagLinearLayout.setMaxLinesWhenCollapse(2);
        List<String> list = new ArrayList<String>();
        list.add("good1");
        list.add("good2");
        list.add("good3");
        list.add("good4空间和健康就好");
        list.add("good5");
        list.add("good1");
        list.add("good2");
        list.add("good3看健康就好");
        list.add("good4");
        list.add("good5");
        myTagLinearLayout.setTags(list,true);
        // The layout is filled with tags before it is attached as the content view.
        setContentView(myTagLinearLayout);
    }
}
