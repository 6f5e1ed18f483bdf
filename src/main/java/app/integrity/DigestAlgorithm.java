/*
 * Lists the digest choices, each carrying its integer value: NONE is 0 and SHA256 is 1.
 */
package app.integrity;

public enum DigestAlgorithm implements com.google.protobuf.y_2.a_2 {
    NONE(0),
    SHA256(1);

    public final int value;

    DigestAlgorithm(int v) {
        value = v;
    }
}
