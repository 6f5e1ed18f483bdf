/*
 * Pairs a name string with a digest string as a protobuf-lite message. Like ChecksumInfo, it keeps
 * one registered default instance and creates its parser lazily on first request. Static helpers
 * take the target message as an argument, so other package code can read or write its presence
 * bits and set either string directly. newBuilder begins from the shared default.
 */
package app.integrity;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class NamedDigest extends GeneratedMessageLite implements
        MessageLiteOrBuilder {
    /**
     * On the wire, name is field 1 and digest is field 2, declared here in reverse order.
     */
    public static final int DIGEST_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 1;
    private static volatile Parser PARSER;
    private static final NamedDigest DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new NamedDigest();
        GeneratedMessageLite.registerDefaultInstance(NamedDigest.class, DEFAULT_INSTANCE);
    }

    /**
     * Presence bits, reached from outside only through the static accessors below.
     */
    private int bitField0_;
    private String name_ = "";
    private String digest_ = "";

    // Field accessors for code in this package
    static int getBitField0(NamedDigest message) {
        return message.bitField0_;
    }

    static void setBitField0(NamedDigest message, int bitField0_) {
        message.bitField0_ = bitField0_;
    }

    /**
     * Writes the field alone and leaves bitField0_ unchanged, so callers set presence separately
     * through setBitField0.
     */
    static void setDigest(NamedDigest message, String digest_) {
        message.digest_ = digest_;
    }

    static void setName(NamedDigest message, String name_) {
        message.name_ = name_;
    }

    static NamedDigest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NamedDigestBuilder newBuilder() {
        // The cast assumes the returned object is a NamedDigestBuilder, the type dynamicMethod
        // creates for NEW_BUILDER.
        return (NamedDigestBuilder) DEFAULT_INSTANCE.p();
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke op, Object p1, Object p2) {
        switch (op) {
            case NEW_MUTABLE_INSTANCE:
                return new NamedDigest();
            case NEW_BUILDER:
                return new NamedDigestBuilder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "",
                        new Object[]{"bitField0_", "name_", "digest_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser p;
                p = PARSER;
                if (p == null) {
                    // Double-checked lazy creation of the shared parser
                    synchronized (NamedDigest.class) {
                        // Read again under the lock, because a concurrent caller may already have
                        // created and stored the parser.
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
