// Stand-in for the protobuf InvalidProtocolBufferException that JPush ships shaded (not served):
// bytes that are not a well-formed message.
package com.google.protobuf.jpush;

import java.io.IOException;

public class InvalidProtocolBufferException extends IOException {
    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
