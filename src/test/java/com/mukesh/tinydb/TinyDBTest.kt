package com.mukesh.tinydb

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TinyDBTest {
    data class Item(val name: String, val amount: Double)
    class Holder(var items: ArrayList<Item>)

    @Test
    fun valuesSurviveANewInstance() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        TinyDB(context).apply {
            putInt("index", 7)
            putString("word", "Kylling")
            putListInt("ids", arrayListOf(3, 1, 2))
            putListString("names", arrayListOf("løg", "mel"))
            putObject("holder", Holder(arrayListOf(Item("smør", 1.5))))
        }
        val db = TinyDB(context)
        assertEquals(7, db.getInt("index"))
        assertEquals("Kylling", db.getString("word"))
        assertEquals(arrayListOf(3, 1, 2), db.getListInt("ids"))
        assertEquals(arrayListOf("løg", "mel"), db.getListString("names"))
        assertEquals(listOf(Item("smør", 1.5)), (db.getObject("holder", Holder::class.java) as Holder).items)
        assertEquals(0, db.getInt("missing"))
        assertEquals(arrayListOf<Int>(), db.getListInt("missing"))
        assertNull(db.getObject("missing", Holder::class.java))
    }
}
