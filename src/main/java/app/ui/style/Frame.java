/*
 * Five-field record (two properties, a Transform and two Shadows) whose hash is the plain sum of
 * its fields' hashes and is cached once it is computed.
 */
package app.ui.style;

import hashing.Hashable;
import props.Property;

public final class Frame implements Hashable {
    public Integer cachedHash = null;
    public final Property head;
    public final Transform body;
    public final Property tail;
    public final Shadow start;
    public final Shadow end;

    public Frame(Property head, Transform body, Property tail, Shadow start, Shadow end) {
        this.head = head;
        this.body = body;
        this.tail = tail;
        this.start = start;
        this.end = end;
    }

    /**
     * Each null field adds 0. Because the fields are simply added, swapping start and end, or head
     * and tail, leaves the hash unchanged; for example, head 5, body 3, tail null, start 36 and
     * end null give 44.
     */
    public final int hash() {
        Number cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        } else {
            Property head = this.head;
            int total;
            if (head != null) {
                // The Property fields use hashCode, while body and the shadows use their own
                // hash() methods.
                total = head.hashCode();
            } else {
                total = 0;
            }

            Transform body = this.body;
            int sum;
            if (body != null) {
                sum = body.hash();
            } else {
                sum = 0;
            }

            // total and sum take turns as the accumulator: each step adds a field's hash to the
            // previous running total.
            sum = total + sum;
            total = sum;
            if (this.tail != null) {
                total = sum + this.tail.hashCode();
            }

            Shadow shadow = this.start;
            sum = total;
            if (shadow != null) {
                sum = total + shadow.hash();
            }

            shadow = this.end;
            total = sum;
            if (shadow != null) {
                total = sum + shadow.hash();
            }

            this.cachedHash = total;
            return total;
        }
    }
}
