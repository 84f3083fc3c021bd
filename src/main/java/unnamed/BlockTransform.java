package unnamed;

/**
 * One step of the block cipher, applied to the CipherState that the implementation holds.
 */
interface BlockTransform {
    void processBlock(byte[] in, byte[] out);
}
