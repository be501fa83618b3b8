/*
 * Picks one album out of a list response by its id and reports it, or reports a failure when it is
 * absent.
 */
package cn.ellarex.subscriber;

import androidx.lifecycle.Lifecycle;

import cn.ellarex.bean.JiaChangCaiAlbum;

import com.ecook.recipesearch.http.BaseResult;
import com.ecook.recipesearch.http.BaseSubscriber;

import java.util.List;

public abstract class JiaChangCaiAlbumTypeSubscriber extends BaseSubscriber<List<JiaChangCaiAlbum>> {

    private final int albumId;

    public JiaChangCaiAlbumTypeSubscriber(Lifecycle lifecycle, int albumId) {
        super(lifecycle);
        this.albumId = albumId;
    }

    @Override
    public void onSuccess(BaseResult<List<JiaChangCaiAlbum>> result) {
        // Passes on the first album whose id equals albumId; for albums with ids 3, 7, 7 and
        // albumId 7, the first 7 is passed on. Null data or no match ends in onFailed with code
        // 404.
        if (result.getData() != null) {
            for (JiaChangCaiAlbum album : result.getData()) {
                if (album.getId() == albumId) {
                    onSuccess(album);
                    return;
                }
            }
        }
        onFailed(404, "专辑不存在");
    }

    protected abstract void onSuccess(JiaChangCaiAlbum album);
}
