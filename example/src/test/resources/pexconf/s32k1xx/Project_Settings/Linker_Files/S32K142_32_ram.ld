/* S32K142_32 ram memory map */
