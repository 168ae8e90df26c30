/*
 * Callback receiving a clicked image string and its position.
 */
package com.mivilin.recyclebin.recoverphotos.textrecovery.callbacks;

public interface ImageRecoverClicked {
    void item_image_clicked_listenner(String image, int pos);

}
