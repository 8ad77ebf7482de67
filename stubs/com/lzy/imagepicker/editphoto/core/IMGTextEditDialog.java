// Stand-in for the lzy ImagePicker fork's IMGTextEditDialog: asks for a text sticker and hands it to the callback.
package com.lzy.imagepicker.editphoto.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class IMGTextEditDialog extends Dialog {

    public interface Callback {
        void onText(IMGText text);
    }

    public IMGTextEditDialog(Context context, Callback callback) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(context);
        Button ok = new Button(context);
        ok.setText("确定");
        ok.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!TextUtils.isEmpty(text)) {
                callback.onText(new IMGText(text, Color.WHITE));
            }
            input.setText("");
            dismiss();
        });
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }
}
