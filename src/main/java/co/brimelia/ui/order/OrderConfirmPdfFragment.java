/*
 * Fragment that receives a file path in its arguments and, on each onCreateView, builds a PDFView
 * in code and loads that file with swipe enabled.
 */
package co.brimelia.ui.order;

import android.os.Bundle;
import android.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.joanzapata.pdfview.PDFView;

import java.io.File;

/**
 * Shows one loaded confirmation letter (a PDF file in the cache) from its first page.
 */
public class OrderConfirmPdfFragment extends Fragment {

    private static final String ARG_PATH = "path";

    /**
     * Use this factory rather than the constructor: the path travels in the arguments bundle,
     * which is kept when the fragment is re-created.
     */
    public static OrderConfirmPdfFragment newInstance(String path) {
        OrderConfirmPdfFragment fragment = new OrderConfirmPdfFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PDFView pdfView = new PDFView(inflater.getContext(), null);
        // A missing path argument makes new File(null) throw.
        pdfView.fromFile(new File(getArguments().getString(ARG_PATH))).defaultPage(1).enableSwipe(true).load();
        return pdfView;
    }
}
