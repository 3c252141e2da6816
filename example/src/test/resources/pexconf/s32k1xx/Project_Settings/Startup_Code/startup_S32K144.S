/* S32K144 start-up */
