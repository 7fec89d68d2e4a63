/*
 * Barcode capture screen that adds nothing to the journeyapps CaptureActivity it extends.
 */
package com.dratafen.Capitalist;

import com.journeyapps.barcodescanner.CaptureActivity;

public class AnyOritationCaptureActivity extends CaptureActivity {
}
