/*
 * Pairs a key with an optional label; the one-argument constructor leaves the label null.
 */
package app.model;

public class TaggedValue {
	public KeyById key;
	public String label;

	public TaggedValue(KeyById key) {
		this.key = key;
		label = null;
	}

	public TaggedValue(KeyById key, String label) {
		this.key = key;
		this.label = label;
	}
}
