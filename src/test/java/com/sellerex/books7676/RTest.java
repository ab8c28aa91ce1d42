/*
 * Uses reflection to check that each static int field in every nested class of R holds an id whose
 * top byte is 0x7f. Within a class, all ids must share one type byte that no other class uses, no
 * id may repeat, and there must be exactly 20 ids in all.
 */
package com.sellerex.books7676;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {

    @Test
    public void idsCarryAppPackageOneTypeByteEachAndNoTwoAlike() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // Takes bits 16 to 23, so 0x7f030001 gives 0x03.
                int idTypeByte = (id >> 16) & 0xff;
                assertTrue(name + " lacks package 0x7f", id >>> 24 == 0x7f);
                // The first field fixes the type byte of its class. A non-null result from put
                // means another class already claimed that byte.
                if (typeByte == null) {
                    typeByte = idTypeByte;
                    assertTrue(name + " shares its type byte", typeOwners.put(typeByte, name) == null);
                }
                assertTrue(name + " has another type byte", idTypeByte == typeByte);
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // Because every add above had to succeed, this equals the number of fields read.
        assertEquals(20, ids.size());
    }
}
