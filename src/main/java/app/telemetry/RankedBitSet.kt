package app.telemetry

import java.util.Objects
import delegate.Delegate
import java.io.EOFException

/**
 * Holds one of three things, chosen by [kind]:
 * 0 - a checked [Delegate] reference,
 * 1 - a bit set chained in 64-bit words with rank support,
 * 2 - a header reader over a line source, with [bits] as the remaining byte budget.
 */
class RankedBitSet {

     val kind: Int
     var bits: Long = 0
     var next: Any? = null

    constructor() {
        kind = 1
        bits = 0L
    }

    constructor(source: okio.BufferedSource) {
        kind = 2
        next = source
        bits = 262144L
    }

    constructor(delegate: Delegate?) {
        kind = 0
        Objects.requireNonNull(delegate)
        next = delegate
    }

     fun setBit(i:Int){
        // Bit i lives in word i/64 of the chain, so bit 130 is bit 2 of the third word. Missing
        // words are created on the way.
        if(i<64) {
            this.bits = this.bits or (1.toLong() shl i)
        }else{
            ensureNext()
            (this.next as RankedBitSet).setBit(i-64)
        }
    }

     /**
      * Reading past the end of the chain appends zero words, so a read can make the chain longer.
      */
     fun getBit(i:Int):Boolean{
        if(i<64){
            val mask = 1.toLong() shl i
            return (this.bits and mask)!=0L
        }else{
            ensureNext()
            return (this.next as RankedBitSet).getBit(i-64)
        }
    }

    fun removeBit(i:Int):Boolean{
        var b:Boolean
        if(i<64){
            val mask = 1.toLong() shl i
            b = (this.bits and mask)!=0L
            this.bits = this.bits and mask.inv()
            // Example with i=3: smear is 0b111, so bits 0..2 stay and bits 4..63 rotate down one
            // place. Bit 3 was just cleared, so the rotate carries a zero into bit 63.
            val smear = mask - 1
            // Keep the bits below i and shift the bits above i down by one
            this.bits = (smear and this.bits) or java.lang.Long.rotateRight(smear.inv() and this.bits, 1)
            // Move the lowest bit of the next word into bit 63
            val following = this.next as RankedBitSet?
            if (following != null) {
                // Pulling the next word's bit 0 into bit 63 and then removing it there shifts the
                // whole chain down by one.
                if (following.getBit(0)) setBit(63)
                (this.next as RankedBitSet).removeBit(0)
            }
        }else{
            ensureNext()
            b = (this.next as RankedBitSet).removeBit(i-64)
        }
        return b
    }

     fun clearAll(){
        this.bits=0;
        (this.next as RankedBitSet?)?.clearAll()
    }

     fun insertBit(i:Int,value:Boolean){
        if(i>=64){
            ensureNext()
            (this.next as RankedBitSet).insertBit(i-64,value)
        }else {
            val mask = (1.toLong() shl i) - 1
            val carry = (this.bits and (1.toLong() shl 63)) != 0L
            // Example with i=1 and bits=0b1011: the high part 0b1010 becomes 0b10100 and the low
            // bit stays, giving 0b10101 before bit 1 is written.
            this.bits = (this.bits and mask.inv()) shl 1 or (this.bits and mask)
            if (value) {
                setBit(i)
            } else {
                clearBit(i);
            }
            // The bit pushed out of bit 63 goes into the next word
            if (carry || this.next!=null) {
                ensureNext()
                (this.next as RankedBitSet).insertBit(0,carry)
            }
        }

    }

    fun clearBit(i:Int){
        if(i<64){
           // Unlike setBit and getBit, clearing past the chain adds no words.
           this.bits = this.bits and (1.toLong() shl i).inv()
        }else{
            (this.next as RankedBitSet?)?.clearBit(i-64)
        }
    }

    fun ensureNext() {
        if ((this.next as RankedBitSet?) == null) this.next = RankedBitSet()
    }

    /** Counts the set bits below index [i]. */
    fun rank(i:Int):Int{
        var n=0
        val following = this.next as RankedBitSet?
        if(following==null){
            // With no following word, any i of 64 or more counts the whole word.
            val l = if(i>=64) this.bits
                else this.bits and ((1.toLong() shl i)-1)
            n = java.lang.Long.bitCount(l)
        }else{
            // rank(70) is every set bit in this word plus rank(6) of the next word.
            if(i>=64){
                n = following.rank(i-64)
                n += java.lang.Long.bitCount(bits)
            }else {
                val l = this.bits and ((1.toLong() shl (i))-1)
                n = java.lang.Long.bitCount(l)
            }
        }
        return n
    }

    /** Reads header lines until an empty line; lines without a name get an empty one. */
    @Throws(EOFException::class)
     fun readHeaders():okhttp3.Headers{
        val n = K0.n_2(2)
        while(true){
            // bits is the remaining byte budget passed to each read. Every line's length is
            // charged against it.
            val header = (this.next as okio.BufferedSource).readUtf8LineStrict(this.bits)
            this.bits-=header.length
            if(header.length==0)return n.d()
            // Searching from index 1 lets a line that starts with ':' keep that colon in its name,
            // so ":path:/x" gives the name ":path". The value keeps everything after the colon,
            // untrimmed.
            val c = header.indexOf(':', 1)
            if(c!= -1){
                n.c(header.substring(0,c),header.substring(c+1))
            }else if(header.get(0)==':'){
                n.c("",header.substring(1))
            }else{
                n.c("",header)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Higher words print first, joined by "xx". Each word drops its leading zeros.
            1 -> if ((this.next as RankedBitSet?) == null) java.lang.Long.toBinaryString(bits)
                else (this.next as RankedBitSet).toString() + "xx" + java.lang.Long.toBinaryString(bits)
            else -> super.toString()
        }
    }

}
