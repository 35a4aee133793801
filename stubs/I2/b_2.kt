// Stand-in for the Firebase components' lazy provider.
package I2

fun interface b_2 { fun get(): Any? }
