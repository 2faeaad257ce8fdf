/*
 * Shows one order-confirmation attachment as a PDF. start packs an Attach into the intent, and
 * onCreate unpacks it or closes the screen when it is absent. initViews then wires the title bar
 * and loading holder before loadPdf asks an OrderDocLoader for the attachment's URL. loadListener
 * either shows the error state or hands the returned string to the PDF view as a file path. The
 * retry button runs loadPdf again, and onDestroy releases the loader from the latest call.
 */
package co.brimelia.ui.order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import co.brimelia.api.response.entry.Attach;
import co.brimelia.base.BaseActivity;
import co.brimelia.business.order.OrderDocLoader;
import co.brimelia.ui.base.LoadingHolder;
import co.brimelia.ui.base.TitleBarHolder;

import com.joanzapata.pdfview.PDFView;
import com.brimelia.R;

import java.io.File;

public class OrderConfirmAttachAty extends BaseActivity {
   private Context context;
   Attach attach;
   PDFView pdfView;
   OrderDocLoader loader;
   LoadingHolder loadHolder;

   /**
    * The Attach travels as a Serializable extra under the key "attach", which onCreate reads back
    * with the same key.
    */
   public static final void start(Context context, Attach attach) {
      Intent intent = new Intent(context, OrderConfirmAttachAty.class);
      intent.putExtra("attach", attach);
      context.startActivity(intent);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_confirm_attach);
      this.context = this;
      Intent i = this.getIntent();
      // Both checks are needed: hasExtra still passes for a key that holds null, and every later
      // step dereferences attach.
      if(!i.hasExtra("attach") || i.getSerializableExtra("attach") == null) {
         this.finish();
         return;
      }

      this.attach = (Attach)i.getSerializableExtra("attach");
      this.initViews();
      this.loadPdf();
   }

   private void initViews() {
      final TitleBarHolder titleBar = new TitleBarHolder(this.findViewById(R.id.title_bar));
      titleBar.imageView.setOnClickListener(new View.OnClickListener() {
         public void onClick(View v) {
            OrderConfirmAttachAty.this.finish();
         }
      });
      //修改返回按钮的大小
      titleBar.imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            // The listener is never removed, so this runs on every layout pass and the button's
            // width keeps following its measured height, keeping it square. The cast assumes the
            // button sits in a LinearLayout.
            int height = titleBar.imageView.getMeasuredHeight();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleBar.imageView.getLayoutParams();
            params.width = height;
            titleBar.imageView.setLayoutParams(params);
         }
      });
      this.pdfView = (PDFView)this.findViewById(R.id.pdfview);
      this.loadHolder = new LoadingHolder(this.findViewById(R.id.load_holder), this.retryListener);
   }

   private View.OnClickListener retryListener = new View.OnClickListener() {
      public void onClick(View v) {
         if(v.getId() == R.id.retryBtn) {
            OrderConfirmAttachAty.this.loadHolder.showLoading();
            OrderConfirmAttachAty.this.pdfView.setVisibility(View.GONE);
            OrderConfirmAttachAty.this.loadPdf();
         }

      }
   };

   private void loadPdf() {
      // Each call builds a fresh loader, so onDestroy releases only the one from the latest call.
      this.loader = new OrderDocLoader(this);
      this.loader.setLoadListener(this.loadListener);
      this.loader.load(this.attach.getUrl());
   }

   private OrderDocLoader.OrderDocLoadListener loadListener = new OrderDocLoader.OrderDocLoadListener() {
      public void onLoaded(String url, boolean isSuccess) {
         if(!isSuccess) {
            OrderConfirmAttachAty.this.loadHolder.showError();
         } else {
            OrderConfirmAttachAty.this.loadHolder.showContent();
            // On success the string passed back is opened as a local file, starting at page 1,
            // with the minimap and swiping turned on.
            OrderConfirmAttachAty.this.pdfView.fromFile(new File(url)).defaultPage(1).showMinimap(true).enableSwipe(true).load();
         }

      }
   };

   @Override
   protected void onDestroy() {
      super.onDestroy();
      if(this.loader != null) {
         this.loader.release();
      }

   }

   @Override
   public String getPageName() {
      return "确认信附件页";
   }

}
