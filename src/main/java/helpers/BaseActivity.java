package helpers;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the two eraser screens, StickerEraseActivity and StickerEraseActivity1. The eraser
 * helpers take either screen as one.
 */
public class BaseActivity extends AppCompatActivity {
}
