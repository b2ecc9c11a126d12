/*
 * Subclass of the Meizu push receiver that adds no behavior.
 */
package com.e0575.job.service;

import org.android.agoo.mezu.MeizuPushReceiver;

public class MeizuTestReceiver extends MeizuPushReceiver {
}
