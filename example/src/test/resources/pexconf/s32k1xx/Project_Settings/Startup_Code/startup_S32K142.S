/* S32K142 start-up */
