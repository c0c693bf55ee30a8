package com.yang.base.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * desc   : 标记需要注册EventBus的Activity/Fragment
 * The base classes check for it at run time (isAnnotationPresent) and register/unregister with
 * EventBus only when the concrete class carries it, so it must be kept at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindEventBus {
}
