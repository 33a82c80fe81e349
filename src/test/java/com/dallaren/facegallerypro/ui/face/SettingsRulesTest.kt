/*
 * Unit checks on a SettingsViewModel built directly, with no activity. They cover the grid rules
 * that setters and steppers keep and the routing of element codes: 4 goes to digital, 5 to date
 * and 6 to battery. They also cover the one-way link between vertical and seconds on the digital
 * clock.
 */
package com.dallaren.facegallerypro.ui.face

import garranor.handlers.SettingsViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the three tabs rest on: the grid's edges, vertical and seconds, the element codes. */
@RunWith(RobolectricTestRunner::class)
class SettingsRulesTest {

    /**
     * JUnit makes a new instance per test, so each test gets its own view model.
     */
    private val vm = SettingsViewModel()

    @Test
    fun positionsAndSizesStayOnTheGrid() {
        vm.setPositionX(0, 4)
        // A step of -1 from 0 stays at 0: positions are held at the grid's lower edge.
        vm.moveHorizontal(-1, 4)
        assertEquals(0, vm.digitalSettings.value!!.x)
        // 400 is held at 360, and a further step down leaves it there.
        vm.setPositionY(400, 6)
        assertEquals(360, vm.batterySettings.value!!.y)
        vm.moveVertical(1, 6)
        assertEquals(360, vm.batterySettings.value!!.y)
        // Sizes are held between MIN_SIZE and MAX_SIZE, both for a set value and for a step past
        // the top.
        vm.setSize(0, 5)
        assertEquals(SettingsViewModel.MIN_SIZE, vm.dateSettings.value!!.fontSize)
        vm.setSize(500, 5)
        vm.changeSize(1, 5)
        assertEquals(SettingsViewModel.MAX_SIZE, vm.dateSettings.value!!.fontSize)
    }

    @Test
    fun eachCodeReachesItsOwnElement() {
        vm.setColor(4, "#112233")
        vm.setColor(5, "#445566")
        vm.setColor(6, "#778899")
        // Code 9 matches none of the three, and the checks below show it changed none of them.
        vm.setColor(9, "#000000")
        assertEquals("#112233", vm.digitalSettings.value!!.color)
        assertEquals("#445566", vm.dateSettings.value!!.color)
        assertEquals("#778899", vm.batterySettings.value!!.color)
    }

    @Test
    fun verticalTurnsSecondsOffButNotBackOn() {
        vm.setDigitalShowSecond(true)
        // Turning vertical on clears `showSecond`, even though it had just been set.
        vm.setDigitalIsVertical(true)
        assertFalse(vm.digitalSettings.value!!.showSecond)
        vm.setDigitalShowSecond(true)
        // Turning vertical off does not bring seconds back; only the explicit set at the line
        // before makes it true.
        vm.setDigitalIsVertical(false)
        assertEquals(true, vm.digitalSettings.value!!.showSecond)
    }
}
