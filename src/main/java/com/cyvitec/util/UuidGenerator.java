/*
 * Builds UUIDs whose high half comes from the current time and whose low half is the same value on
 * every call in the process. A lock keeps the timestamp strictly increasing across calls, so two
 * calls within one millisecond still produce different UUIDs.
 */
package com.cyvitec.util;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Produces time-based version 1 UUIDs. The low 64 bits hold the variant and a random seed fixed for
 * the life of the process.
 */
public abstract class UuidGenerator {

	private static long lastTimestamp;
	private static boolean hasThreadLocalRandom = false;
	
    private UuidGenerator() {
    }

    private static final ReentrantLock lock = new ReentrantLock();
    
    private static final long nodeSeed;
    static {
		try {
			UuidGenerator.class.getClassLoader().loadClass("java.util.concurrent.ThreadLocalRandom");
			hasThreadLocalRandom = true;
		} catch (ClassNotFoundException e) {
		}

    	// The 8 seed bytes become a signed 64-bit value, using all 64 bits.
    	byte[] seedBuf = new SecureRandom().generateSeed(8);
		BigInteger numb = new BigInteger(seedBuf);
		nodeSeed = numb.longValue();

		if (!hasThreadLocalRandom) {
			random = new Random(nodeSeed);
		}
	}

	/**
	 * This declaration has no initializer and comes after the static block, so the value the block
	 * assigns is kept.
	 */
	private static Random random;

    public static UUID nextUuid() {

       	long timestamp = System.currentTimeMillis() * 10000 + 0x01b21dd213814000L;
        
        lock.lock();
		try {
			// If the clock has not advanced, or has gone back, the last value plus one is used:
			// two calls at time T get T and T+1.
			if(timestamp > lastTimestamp){
				lastTimestamp = timestamp;
			}else{
				lastTimestamp++;
				timestamp = lastTimestamp;
			}
		} finally {
			lock.unlock();
		}

        // The low 32 bits of the timestamp move to the top 32 bits, and bits 32 to 47 move to bits
        // 16 to 31.
        long timeLow = (timestamp << 32)
                | ((timestamp & 0x0000FFFF00000000L) >> 16);

        // time_hi with version 1 in the low bits
        timeLow = timeLow | (timestamp >> 48 & 0x0FFF) | 0x1000;

        return new UUID(timeLow, (nodeSeed & 0x3FFFFFFFFFFFFFFFL) | 0x8000000000000000L);
    }

}
