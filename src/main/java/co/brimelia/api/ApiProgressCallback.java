package co.brimelia.api;

/**
 * 带有进度回调的Api回调
 */
public interface ApiProgressCallback<Res> extends ApiCallback<Res> {

    /**
     * 进度回调
     * @param percent 进度百分比
     */
    void onProgress(int percent);
}
