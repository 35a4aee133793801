// Stand-in for kotlin.enums.EnumEntries, which is sealed and cannot be implemented outside the standard library.
package H4

interface a_2<E : Enum<E>> : List<E>
