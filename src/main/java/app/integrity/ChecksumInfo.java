/*
 * Holds one string checksum as a protobuf-lite message. A static block builds one shared default
 * instance and registers it. dynamicMethod then serves the runtime's requests for new instances,
 * builders, the field layout, the default and the parser, all built around that single default.
 */
package app.integrity;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ChecksumInfo extends GeneratedMessageLite implements
        MessageLiteOrBuilder {

    public static final int CHECKSUM_FIELD_NUMBER = 1;
    /**
     * Set on the first GET_PARSER request and reused afterwards; volatile so the unlocked first
     * read in dynamicMethod sees a fully built parser.
     */
    private static volatile Parser PARSER;
    private static final ChecksumInfo DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ChecksumInfo();
        // Maps this class to its default instance so the protobuf runtime can find it by class.
        GeneratedMessageLite.registerDefaultInstance(ChecksumInfo.class, DEFAULT_INSTANCE);
    }

    private int bitField0_;
    private String checksum_ = "";

    static ChecksumInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke op, Object p1, Object p2) {
        switch (op) {
            case NEW_MUTABLE_INSTANCE:
                return new ChecksumInfo();
            case NEW_BUILDER:
                return new ChecksumInfoBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "",
                        new Object[]{"bitField0_", "checksum_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser p;
                p = PARSER;
                if (p == null) {
                    // Double-checked lazy creation of the shared parser
                    synchronized (ChecksumInfo.class) {
                        // Read again under the lock, since another thread may have stored a parser
                        // between the first check and entering the block.
                        p = PARSER;
                        if (p == null) {
                            p = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = p;
                        }
                    }
                }
                return p;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Every instance reports itself as initialized.
                return (byte) 1;
            default:
                // Any other operation throws a NullPointerException.
                throw null;
        }
    }
}
