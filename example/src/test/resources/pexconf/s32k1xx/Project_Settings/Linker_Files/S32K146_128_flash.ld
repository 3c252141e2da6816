/* S32K146_128 flash memory map */
