/* S32K146_128 ram memory map */
