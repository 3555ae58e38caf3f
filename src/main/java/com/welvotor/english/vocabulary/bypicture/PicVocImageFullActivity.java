/*
 * Decodes the file named by the "path" extra into a bitmap and shows it in a window flagged
 * fullscreen, which hides the status bar.
 */
package com.welvotor.english.vocabulary.bypicture;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Shows the image file given in the extra "path" full screen; a tap closes it.
 */
public class PicVocImageFullActivity extends PicVocBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.picvoc_activity_image_full);

        ImageView image = (ImageView) findViewById(R.id.picvoc_full_image);
        // decodeFile returns null for a file it cannot decode, and the ImageView then stays empty.
        image.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("path")));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
