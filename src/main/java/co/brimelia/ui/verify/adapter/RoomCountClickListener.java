/*
 * Click handler shared by the plus and minus buttons of every room row. It reads the row position
 * from the button's tag, which RoomRowHolder.bind sets, and changes that row's count in the
 * adapter.
 */
package co.brimelia.ui.verify.adapter;

import android.view.View;

import com.brimelia.R;

class RoomCountClickListener implements View.OnClickListener {
    final RoomAdapter adapter;

    RoomCountClickListener(RoomAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int pos = (int) view.getTag();
        // Views with any other id are ignored.
        switch (view.getId()) {
            case R.id.btn_dec:
                adapter.decrementFor(pos);
                break;
            case R.id.btn_inc:
                adapter.incrementFor(pos);
                break;
        }
    }
}
