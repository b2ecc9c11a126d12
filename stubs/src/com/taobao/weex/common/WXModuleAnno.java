// Stand-in for the Weex SDK (com.taobao.weex.common.WXModuleAnno), which no package registry serves:
// marks a module method a page may call (older form of JSMethod).
package com.taobao.weex.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface WXModuleAnno {
    boolean runOnUIThread() default true;
}
