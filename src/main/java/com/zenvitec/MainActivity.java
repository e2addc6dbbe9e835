/*
 * An activity that adds nothing to FlutterActivity, which runs the Flutter engine and shows its
 * UI.
 */
package com.zenvitec;

import io.flutter.embedding.android.FlutterActivity;

public class MainActivity extends FlutterActivity {
}
