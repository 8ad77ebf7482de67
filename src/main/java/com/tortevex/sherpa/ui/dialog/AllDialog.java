/*
 * Shows a confirmation dialog with title, label, message and detail text, a confirm area and a
 * cancel area. The constructors only store values. onCreate opens the "tortevex" preferences, sets
 * the layout and calls initViews, so the views exist only once the dialog has been created. A
 * click on either area runs its listener, if one is set, and then dismisses the dialog. The
 * confirm path also writes the checkbox state into the preferences under prefKey before
 * dismissing.
 */
package com.tortevex.sherpa.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tortevex.sherpa.R;
import com.tortevex.sherpa.util.Logger;
import com.zhy.autolayout.AutoLinearLayout;

public class AllDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private SureListener sureListener;
    private TextView messageText;
    private TextView labelText;
    private String detail;
    private TextView detailText;
    private AutoLinearLayout sureLayout;

    private Space leftSpace;
    private  Space rightSpace;
    private String message;
    private String label;
    private CancelListener cancelListener;
    private AutoLinearLayout cancelLayout;
    private  TextView titleText;
    private String title;
    /**
     * One flag drives both back-key cancellation and outside-touch cancellation; initViews applies
     * it.
     */
    private boolean cancelable;
    private CheckBox checkBox;
    /**
     * Stays null unless the last constructor is used, and then the checkbox keeps its layout
     * visibility.
     */
    private String prefKey=null;
    /**
     * Assigned in onCreate. onClick reads it, which works because clicks are only wired after
     * onCreate has run.
     */
    SharedPreferences preferences;

    /**
     * Leaves label, message, detail and both listeners unset, so initViews takes the empty-message
     * branch and a confirm tap calls no listener.
     */
    public AllDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public interface SureListener {
        public void sureClick();
    }
    public interface CancelListener {
        public void onCancel();
    }



    /**
     * Without a cancel listener, the cancel area still dismisses the dialog but reports nothing.
     */
    public AllDialog(Context context, int themeResId, String label, String message, String detail, SureListener sureListener, boolean cancelable) {
        super(context, themeResId);
        this.context = context;
        this.label = label;
        this.sureListener = sureListener;
        this.message = message;
        this.detail = detail;
        this.cancelable = cancelable;
    }
    /**
     * Same as the previous constructor plus a cancel callback; prefKey stays null.
     */
    public AllDialog(Context context, int themeResId, String label, String message, String detail, CancelListener   cancelListener, SureListener sureListener, boolean cancelable) {
        super(context, themeResId);
        this.context = context;
        this.label = label;
        this.sureListener = sureListener;
        this.message = message;
        this.detail = detail;
        this.cancelListener = cancelListener;
        this.cancelable = cancelable;
    }

    /**
     * A non-null prefKey makes the checkbox visible, and its checked state is stored under this
     * key in the "tortevex" preferences.
     */
    public AllDialog(Context context, int themeResId, String label, String message, String detail, CancelListener cancelListener, SureListener sureListener, boolean cancelable,String prefKey) {
        super(context, themeResId);
        this.context = context;
        this.label = label;
        this.sureListener = sureListener;
        this.message = message;
        this.detail = detail;
        this.cancelListener = cancelListener;
        this.cancelable = cancelable;
        this.prefKey=prefKey;
    }

    /**
     * Must run after setContentView, because every findViewById here reads from that content view;
     * onCreate keeps this order.
     */
    private void initViews() {
        messageText = findViewById(R.id.message);
        labelText = findViewById(R.id.label);
        titleText = findViewById(R.id.title);
        detailText = findViewById(R.id.detail);
        cancelLayout = findViewById(R.id.cancelLayout);
        sureLayout = findViewById(R.id.sureLayout);
        leftSpace=findViewById(R.id.left_space);
        rightSpace=findViewById(R.id.right_space);
        checkBox=findViewById(R.id.nodisturb);
        sureLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        titleText.setText(title);
        labelText.setText(label);

        // This is the only place the checkbox is made visible.
        if (prefKey!=null){
            checkBox.setVisibility(View.VISIBLE);
        }
        setCanceledOnTouchOutside(cancelable);
        setCancelable(cancelable);
        // Logs the detail text each time the views are set up.
        Logger.info("aboutActivity=="+detail);
        // A null message is treated like an empty one. An empty
        // message gives a single-button dialog: cancel and both spacers are hidden and the message
        // view keeps its layout text.
        if (message == null || message.equals("")){
            cancelLayout.setVisibility(View.GONE);
            leftSpace.setVisibility(View.GONE);
            rightSpace.setVisibility(View.GONE);
            detailText.setText(detail);

        }else {
            // With a non-empty message, both text views are filled and the cancel area and spacers
            // keep their layout state, giving a two-button dialog.
            messageText.setText(message);
            detailText.setText(detail);
        }

    }


    @Override
    public void onClick(View v) {
        // Only sureLayout and cancelLayout register this listener, so only their ids are matched.
        switch (v.getId()) {
            case R.id.cancelLayout:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                // The listener runs before dismiss, while the dialog is still showing.
                dismiss();
                break;
            case R.id.sureLayout:
                if (sureListener != null) {
                    sureListener.sureClick();
                }

                // commit() writes synchronously, so the stored checkbox value is in place before
                // the dialog closes.
                preferences.edit().putBoolean(prefKey,checkBox.isChecked()).commit();
                dismiss();
                break;
                default:
                    break;


        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opened in private mode, so only this app can read the file; it must be ready before any
        // confirm click reaches onClick.
        preferences   =  context.getSharedPreferences("tortevex", Context.MODE_PRIVATE);
        setContentView(R.layout.dialog_alldialog);
        initViews();

    }


}
