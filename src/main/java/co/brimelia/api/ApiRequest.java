package co.brimelia.api;

import co.brimelia.api.exception.ApiException;
import co.brimelia.api.exception.HttpExecption;
import co.brimelia.api.exception.JsonException;

/**
 * 这是一个Api的请求，代表一个构造好的请求，可以请求一次，也可以放入队列等待执行。
 */
public interface ApiRequest {

    /**
     * 设置超时
     * @param timeout 超时时间
     * @param unit 时间单位
     * @return 返回当前对象
     */
    ApiRequest setTimeout(long timeout, int unit);

    /**
     * 将请求放入队列
     * @param tClass 最终接口需要的结果类型的{@link java.lang.Class}对象
     * @param callback 结果回调
     * @return 返回当前对象
     */
    <Res> ApiRequest enqueue(Class<Res> tClass, ApiCallback<Res> callback);

    /**
     * 直接请求一次
     * @param tClass 最终接口需要的结果类型的{@link java.lang.Class}对象
     * @param <Res> 最终接口需要的结果类型
     * @return 结果
     * @throws co.brimelia.api.exception.ApiException 接口报错
     * @throws co.brimelia.api.exception.HttpExecption 请求的时候报错 连接失败、超时等
     * @throws co.brimelia.api.exception.JsonException 解析反序列化报错
     */
    <Res> Res execute(Class<Res> tClass) throws ApiException, HttpExecption, JsonException;

    /**
     * 取消请求
     */
    void cancel();
}
