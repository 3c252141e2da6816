/* S32K118_25 ram memory map */
