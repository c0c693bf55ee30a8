/*
 * Empty FileProvider subclass; all behavior comes from FileProvider and its manifest declaration.
 */
package cn.brimetec.app.widget;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
    // 在清单文件中声明的FileProvider
}
