// Stand-in for the data transport API: factory (e_2), encoding (b_2), event (a_2) and priority (c_2).
package M0

interface e_2

class b_2(@JvmField val name: String)

class a_2(@JvmField val payload: Any?, @JvmField val priority: c_2)

enum class c_2 { DEFAULT, VERY_LOW, HIGHEST }
