/*
 * The encryption details of a sample, passed through with its metadata; nothing here reads them.
 */
package unnamed;

public final class EncryptionData {}
