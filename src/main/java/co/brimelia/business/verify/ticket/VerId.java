/*
 * Holds the key fields of one verification request plus a request counter that VerGroup reads to
 * decide whether a retry is allowed. create builds mode 2, which VerGroup treats as hotel, and
 * createSingle builds mode 1; both leave size at 0.
 */
package co.brimelia.business.verify.ticket;

/**
 * 用于进行验证数据请求的id
 */
public class VerId {
    public String tid;
    public int ridx;

    public int mode;

    public String utime;

    /**
     * Stays -1 until the first incrementReqCount; VerGroup.resetReqCount puts it back to -1.
     */
    public int reqCount = -1;

    public int size;

    public static VerId create(String tid, String utime, int ridx) {
        return createWithMode(tid, utime, ridx, 2);
    }

    public static VerId createWithMode(String tid, String utime, int ridx, int mode) {
        VerId id = new VerId();
        id.tid = tid;
        id.utime = utime;
        id.ridx = ridx;
        id.mode = mode;

        return id;
    }

    public static VerId createSingle(String tid, String utime, int ridx) {
        return createWithMode(tid, utime, ridx, 1);
    }




    public void incrementReqCount(){
        reqCount+=1;
    }

    @Override
    public String toString() {
        return "VerId{" +
                "tid='" + tid + '\'' +
                ", utime='" + utime + '\'' +
                ", ridx=" + ridx +
                ", mode=" + mode +
                ", reqCnt=" + reqCount+
                ", size=" + size+
                '}';
    }
}
