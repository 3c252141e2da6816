/* S32K144_64 ram memory map */
