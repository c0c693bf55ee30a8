/*
 * Constants naming the image cache directory and capping its size, given in bytes.
 */
package com.yang.base.glide;

public class GlideCatchConfig {

    /**
     * 缓存图片的文件目录名
     */
    public static final String IMAGE_CATCH_DIR = "image_catch";
    /**
     * 缓存图片的最大容量(150M)
     */
    public static final int GLIDE_CATCH_SIZE = 150 * 1024 * 1024;

}
