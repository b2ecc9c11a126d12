// Stand-in for DCloud's app runtime (io.dcloud.PandoraEntry), which no package registry serves: a
// plain stand-in that lets the code run, an empty activity (there is no DCloud runtime to start).
package io.dcloud;

import android.app.Activity;

public class PandoraEntry extends Activity {
}
